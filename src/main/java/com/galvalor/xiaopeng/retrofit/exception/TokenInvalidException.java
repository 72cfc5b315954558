package com.galvalor.xiaopeng.retrofit.exception;

/**
 * 用来识别是否是 TokenInvalid 错误。
 *
 */
public class TokenInvalidException extends RuntimeException {
}
