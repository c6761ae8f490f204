package com.telmeno.core;

import com.telmeno.core.adcore.core.AdCoreContext;

public class RunnableDispatcher {

    private static Checker<Runnable> checker;

    /**
     * Passes the runnable to the configured checker.
     * @param runnable the task to dispatch
     * @return the checker's result, or false when there is no runnable or no checker
     */
    public static boolean dispatch(Runnable runnable) {
        if (runnable == null) {
            return false;
        }
        if (checker == null && null != AdCoreContext.getInstance() && null != AdCoreContext.getInstance().getRunnableCheckerClass()) {
            try {
                Class clz = AdCoreContext.getInstance().getRunnableCheckerClass();
                checker = (Checker<Runnable>) clz.newInstance();
            }catch (Exception e){
            }
        }
        if (checker != null) {
            return checker.check(runnable);
        }
        return false;
    }
}
