package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AdRequestBuilder<T extends AdRequestBuilder> {

    protected String adId;
    protected int adType;
    protected Map<String,String> headers;
    protected Map<String,String> params;

    protected Object extraData;

    public T addParam(String key,String value){
        if(params == null){
            params = new LinkedHashMap<>();
        }
        params.put(key,value);
        return (T)this;
    }

    public T setAdId(String adId){
        this.adId = adId;
        return (T)this;
    }
}
