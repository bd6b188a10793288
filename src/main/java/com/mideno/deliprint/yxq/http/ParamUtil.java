package com.mideno.deliprint.yxq.http;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ParamUtil {

    public static final String INPUT = "input";
    public static final String BEHAVIOR = "behavior";
    public static final String SIG = "sig";
    public static final String APP_KEY = "YOUR_APP_KEY";
    
    /**
     * 将由parameters组成的json字符串 使用Base64Encoder 进行编码，并 进行 UTF-8处理
     * 
     * @param parameters
     *            使用Json字符串
     * @return String
     */
    public static String do64Encode(Map<String, Object> parameters) {
        // A null map, or an encoding failure, yields the empty string rather than null.
        String str = "";
        if (parameters != null) {
            try {
                str = URLEncoder.encode(Base64Encoder.encode(JSON.toJSON(parameters).toString().getBytes())
                        .toString(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return str;
    }
    
    /**
     * 生成带编码参数(input)和签名(sig)的请求参数
     * 
     * @param parameters
     *            请求参数
     * @return RequestParams
     */
    public static RequestParams requestParams(Map<String, Object> parameters) {
        RequestParams params = new RequestParams();
        params.put(INPUT, ParamUtil.do64Encode(parameters));
        // sig is the lowercase MD5 of APP_KEY followed by the encoded input, which do64Encode
        // computes a second time here.
        params.put(SIG, MD5Util.getMD5WithSalt(APP_KEY, ParamUtil.do64Encode(parameters)));
        return params;
    }

    /**
     * Unicode码转换为汉字。
     * 
     * @param line
     *            一行字符串。
     */
    public static String unicodeToChinese(String line) {

        if ((line.indexOf("\\u") == -1) || "".equals(line.trim())) {
            return line.replaceAll("\\\\ ", " ");
        }

        StringBuffer sb = new StringBuffer();

        if (!line.startsWith("\\u")) {
            int index = line.indexOf("\\u");
            sb.append(line.substring(0, index));
            line = line.substring(index);
        }

        if (line.endsWith(":")) {
            line = line.substring(0, line.length() - 1);
        }

        String[] strArr = line.trim().split("\\\\u");
        String tmpStr;
        for (int i = 0; i < strArr.length; i++) {
            tmpStr = strArr[i].trim();
            if ((tmpStr == null) || "".equals(tmpStr)) continue;

            if ((tmpStr.length() < 4) || !tmpStr.substring(0, 4).matches("[0-9a-fA-F]{4}")) {
                sb.append("\\u").append(tmpStr);
                continue;
            }
            char c = (char) Integer.parseInt(tmpStr.substring(0, 4), 16);
            sb.append(c);
            if (tmpStr.length() > 4) {
                sb.append(tmpStr.substring(4));
            }
        }
        return sb.toString();
    }
}
