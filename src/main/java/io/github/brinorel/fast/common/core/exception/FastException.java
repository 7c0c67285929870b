/*
 * Unchecked business exception created only through the code factory; its message is taken from
 * the given code, which callers can read back.
 */
package io.github.brinorel.fast.common.core.exception;

/**
 * <p>
 * 业务异常，携带异常码
 * </p>
 *
 */
public class FastException extends RuntimeException {

    private final IExceptionCode iExceptionCode;

    /**
     * A null code fails here with a NullPointerException when its message is read.
     */
    private FastException(IExceptionCode iExceptionCode) {
        super(iExceptionCode.getMessage());
        this.iExceptionCode = iExceptionCode;
    }

    public static FastException code(IExceptionCode iExceptionCode) {
        return new FastException(iExceptionCode);
    }

    public IExceptionCode getIExceptionCode() {
        return iExceptionCode;
    }
}
