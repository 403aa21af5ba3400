/*
 * Carries a request's url, method, parameters and upload files, which are built through the nested
 * Builder. The config keeps a reference to its Builder, and each getter reads the Builder's
 * fields, so edits made to the Builder after build() show in the config.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数
 */
public class RequestConfig {
    private Builder builder;

    public RequestConfig(Builder builder){
        this.builder = builder;
    }

    public String getUrl(){
        return builder.url;
    }

    public int getMethod(){
        return builder.method;
    }

    public Map<String, String> getParams(){
        return builder.params;
    }

    public Map<String, File> getFiles(){
        return builder.files;
    }

    /**
     * Builder类说明：使用建造者模式实现请求参数构造
     */
    public static class Builder{
        String tag;
        String url;
        /**
         * Requests default to POST.
         */
        int method = Request.Method.POST;
        Map<String, String> params = new HashMap<>();
        Map<String, File> files = new HashMap<>();

        public Builder(String url){
            this.url = url;
        }

        public Builder addParam(String key, String value){
            // Null or empty keys and values are dropped silently; addParams and addFile copy
            // entries without this check.
            if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)){
                params.put(key, value);
            }

            return this;
        }

        public Builder addParams(Map<String, String> params){
            // Throws NullPointerException when params is null, as Map.putAll does.
            this.params.putAll(params);
            return this;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void addFile(String key, File value){
            files.put(key, value);
        }

        public RequestConfig build(){
            return new RequestConfig(this);
        }

        public void setUrl(String url){
            this.url = url;
        }

        public String getUrl(){
            return url;
        }
    }
}
