/*
 * Holds a response's status code, headers and body.
 */
package com.alralin.adclog;

import java.util.Map;

public class HttpResponse
{
    public int statusCode;

    public Map<String,String>headers;

    public byte[] body;

    public HttpResponse(int statusCode, Map<String, String> headers, byte[] body)
    {
        this.statusCode=statusCode;
        this.headers=headers;
        this.body=body;
    }

    /**
     * Leaves headers null, so readers must check it before use.
     */
    public HttpResponse(int statusCode, byte[] body)
    {
        this.statusCode=statusCode;
        this.body=body;
    }
}
