/*
 * Serializable description of a web page to open: title, address, view id and POST parameters,
 * which getposturl joins into one string with ApiRequest.joinParams.
 */
package com.ixranor.mode;

import com.app.web.ApiRequest;
import com.app.web.QueryParam;

import java.io.Serializable;

public class MSCWebMode implements Serializable {
    private static final long serialVersionUID = 1L;
    public String title = "示例平台";
    public String url = "http://www.baidu.com";
    public int webviewid;
    public String info;
    public String id;
    public QueryParam[] posturlparams;

    public String getposturl() {
	return ApiRequest.joinParams(posturlparams);
    }
}
