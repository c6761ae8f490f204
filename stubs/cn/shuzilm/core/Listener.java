/*
 * Stand-in for the shuzilm device-id SDK's callback (cn.shuzilm.core.Listener), which is not served.
 */
package cn.shuzilm.core;

public interface Listener {
    /** Receives the id asked for, or null when there is none. */
    void handler(String id);
}
