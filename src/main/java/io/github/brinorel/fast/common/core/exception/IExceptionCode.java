/*
 * Contract for error codes: a number plus its message.
 */
package io.github.brinorel.fast.common.core.exception;

/**
 * <p>
 * 异常码：编码与提示信息
 * </p>
 *
 */
public interface IExceptionCode {

    int getCode();

    String getMessage();
}
