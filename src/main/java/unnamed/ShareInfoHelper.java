package unnamed;

import com.xmile.hongbao.data.ShareInfoBean;

public class ShareInfoHelper {
    private static ShareInfoHelper instance;

    private ShareInfoHelper() {
    }

    public static ShareInfoHelper getInstance() {
        if (instance == null) {
            instance = new ShareInfoHelper();
        }
        return instance;
    }

    public void updateShareInfo(ShareInfoBean shareInfoBean) {

    }

    public String getShareContent() {
        return "";
    }
}
