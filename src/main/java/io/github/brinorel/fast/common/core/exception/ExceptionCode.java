/*
 * Base error codes, each pairing its own numeric code with a Chinese message that FastException
 * takes as its exception message.
 */
package io.github.brinorel.fast.common.core.exception;

/**
 * <p>
 * 基础异常码
 * </p>
 *
 */
public enum ExceptionCode implements IExceptionCode {

    DATA_NOT_EXIST(1001, "数据不存在"),
    DATA_NOT_EXIST_NOT_ACCOMPLISH(1002, "根据主键查询可用数据未实现"),
    DATA_NOT_EXIST_NOT_CONFIG(1003, "未配置主键查询条件"),
    VERIFY_DATA_UNIQUE_ERROR(1004, "数据唯一性验证失败"),
    ;

    /**
     * The numeric code runs 1001 to 1004 here, one per constant.
     */
    private final int code;
    private final String message;

    ExceptionCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
