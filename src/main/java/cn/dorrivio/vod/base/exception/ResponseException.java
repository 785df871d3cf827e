/*
 * Exception that carries an error code and message alongside the wrapped cause, with the code kept
 * as a string whichever constructor is used. The Kotlin Intrinsics checks throw when a parameter
 * marked non-null arrives as null.
 */
package cn.dorrivio.vod.base.exception;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 此类为自定义异常类
 */
public final class ResponseException extends Exception {
    public String errorCode;
    public String errorMessage;

    public ResponseException(@NotNull Throwable throwable,int errorCode, @Nullable String errorMessage) {
        super(throwable);
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        // The int code is turned into text, e.g. 404 becomes "404".
        this.errorCode = String.valueOf(errorCode);
        this.errorMessage = errorMessage;
    }

    public ResponseException(@NotNull Throwable throwable,@NotNull String errorCode, @Nullable String errorMessage) {
        super(throwable);
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @NotNull
    public final String getErrorCode() {
        return this.errorCode;
    }

    @Nullable
    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final void setErrorCode(@NotNull String errorCode) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        this.errorCode = errorCode;
    }

    /**
     * Unlike the constructors, which accept a null message, this setter rejects null.
     */
    public final void setErrorMessage(@NotNull String errorMessage) {
        Intrinsics.checkParameterIsNotNull(errorMessage, "errorMessage");
        this.errorMessage = errorMessage;
    }

    @NotNull
    public String toString() {
        // Formats as [code, message], e.g. [404, Not found]; a null message prints as null.
        return '[' + this.errorCode + ", " + this.errorMessage + ']';
    }
}
