package cn.dorrivio.vod.bean;

import java.util.List;

/**
 * The startup config the launcher fetches; PayDialog lists its payment methods.
 */
public class StartBean {
    /**
     * AppStorage stores this as JSON and reads it back, so a field fastjson cannot write is lost
     * on restore.
     */
    public List<Payment> payments;

    public List<Payment> getPayments() {
        return payments;
    }

    /**
     * A payment method: its shown name and the code handed on when it is chosen.
     */
    public static class Payment {
        public String name;
        public String payment;

        public String getName() {
            return name;
        }

        public String getPayment() {
            return payment;
        }
    }
}
