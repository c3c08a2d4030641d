package app.ads3;

import java.io.IOException;

import util.StringUtil;

// An exception that captures the response code of a failed network request.
public final class HttpResponseException extends TransferException
{
    // Response status code
    public final int statusCode;

	/**
	 * responseInfo is accepted but not stored; only the status code is kept.
	 */
	public HttpResponseException(int statusCode, IOException ioException, TransferSpec responseInfo) 
	{
		super(StringUtil.concat("Response code: ", statusCode), ioException, 2004, 1);
        this.statusCode = statusCode;
    }
}
