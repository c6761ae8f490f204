package unnamed;

import com.telmeno.core.base.services.base.IModuleService;

public interface InstanceProvider {
     IModuleService provide(Class<?> type);
}
