/*
 * HTTP status codes for a successful response and a created response.
 */
package com.ixlevio.common.constants;

public class ApiResponseCodes {
    public static final int SUCCESS_CODE = 200;
    public static final int CREATED_CODE = 201;
}
