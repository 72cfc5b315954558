package com.galvalor.xiaopeng.retrofit.exception;

/**
 * 用来识别是否是 TokenNotExistException 错误。
 */
public class TokenNotExistException extends RuntimeException {
}
