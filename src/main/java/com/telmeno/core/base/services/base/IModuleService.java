/*
 * Contract for SDK modules, each of which is handed the Application through init.
 */
package com.telmeno.core.base.services.base;

import android.app.Application;

public interface IModuleService {
    void init(Application application);
}
