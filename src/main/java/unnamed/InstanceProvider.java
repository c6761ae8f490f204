package unnamed;

public interface InstanceProvider {
     ServiceInstance provide(Class<?> type);
}
