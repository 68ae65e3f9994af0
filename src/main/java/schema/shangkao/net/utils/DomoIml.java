/*
 * Callback interface with a single method, clickToast, for an implementer to supply.
 */
package schema.shangkao.net.utils;

public interface DomoIml {
    void clickToast();
}
