package unnamed;

import lombok.Data;

/**
 * An ad network (source) as the config names it: its source type and its app id at that network.
 */
@Data
public class AdSlotConfig {
    private String sourceType;
    private String appId;
}
