/*
 * Stand-in for JiGuang JVerification (cn.jiguang.verifysdk.api.PrivacyBean): one agreement link
 * of the login page.
 */
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    private final String name;
    private final String url;
    private final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
