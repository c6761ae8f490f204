package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class AdEvent extends BaseEvent {

    public AdEvent(int what, String body) {
        super(what, body);
    }

}
