package cn.dorrivio.vod.bean;

/**
 * The catalogue server's answer carrying one item: code 200 on success, msg otherwise.
 */
public class BaseResult<T> {
    public int code;
    public String msg;
    /**
     * The payload; read it only after code says success.
     */
    public T data;

    public T getData() {
        return data;
    }
}
