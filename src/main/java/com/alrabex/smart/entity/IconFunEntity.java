/*
 * Result subclass holding a success flag and a list of DataBean entries. Each entry describes one
 * icon function: its display category, name, image, target web page, sort position, enabled state
 * and function type. The outer class and DataBean both implement Serializable, so the whole
 * object, including every entry, can be serialized together.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

import java.io.Serializable;
import java.util.List;

public class IconFunEntity extends Result implements Serializable {

    /**
     *          " icoType": "显示分类(1:首页门户 2:热点图标)",
     "id": "标识，使用amc generatorKey 生成",
     "icoFuncName": "功能名称",
     "imageUrl": "显示图片路径(url)",
     "webViewUrl": "跳转页面路径",
     "sortId": "顺序排列ID",
     "enable": "是否可用",
     "funcType": "(0:自有方式显示立即使用以及钻豆 1:webview形式显示) ",
     * /data/icoType : /data/id /data/icoFuncName /data/imageUrl /data/webViewUrl
     * /data/sortId /data/enable /data/funcType
     */

	private static final long serialVersionUID = -226885905751420825L;
	/**"success": "true",*/
	private boolean success;
	public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list reference, not a copy. It is null if no data was populated.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**"data": */
    private List<DataBean> data;

    public IconFunEntity(String result, String message) {
        super(result, message);
    }

    /**
     * Static nested, so an instance needs no enclosing IconFunEntity and can be created or
     * serialized on its own.
     */
    public static class DataBean implements Serializable{

        /**
         * 显示分类(1:首页门户 2:热点图标)",
         "id": "标识，使用amc generatorKey 生成",
         "icoFuncName": "功能名称",
         "imageUrl": "显示图片路径(url)",
         "webViewUrl": "跳转页面路径",
         "sortId": "顺序排列ID",
         "enable": "是否可用",
         "funcType"*/
        public String getIcoType() {
            return icoType;
        }
        /**
         * id is the only numeric DataBean field; the other seven are strings. icoType has a getter
         * but no setter, so it can be filled only by direct field population.
         */
        public int getId() {
            return id;
        }
        public void setId(int id) {
            this.id = id;
        }
        public String getIcoFuncName() {
            return icoFuncName;
        }
        public void setIcoFuncName(String icoFuncName) {
            this.icoFuncName = icoFuncName;
        }
        public String getImageUrl() {
            return imageUrl;
        }
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
        public String getWebViewUrl() {
            return webViewUrl;
        }
        public void setWebViewUrl(String webViewUrl) {
            this.webViewUrl = webViewUrl;
        }
        /**
         * Text, so sorting by it compares characters: "10" comes before "2" unless the value is
         * parsed first.
         */
        public String getSortId() {
            return sortId;
        }
        public void setSortId(String sortId) {
            this.sortId = sortId;
        }
        /**
         * A string flag, so callers check its text rather than a boolean.
         */
        public String getEnable() {
            return enable;
        }
        public void setEnable(String enable) {
            this.enable = enable;
        }
        public String getFuncType() {
            return funcType;
        }
        public void setFuncType(String funcType) {
            this.funcType = funcType;
        }
        private static final long serialVersionUID = 3619759773172105002L;
        private String icoType;
        private int id;
        private String icoFuncName;
        private String imageUrl;
        private String webViewUrl;
        private String sortId;
        private String enable;
        private String funcType;
    }
}
