package unnamed;

import com.telmeno.core.base.net.IServerFunName;

/**
 * API paths of the game account requests.
 */
public interface ApiPaths {
    /**
     * The register path is the account service's prefix followed by its own part.
     */
    String GAME_ACCOUNT_REGISTER = IServerFunName.ACCOUNT_SERVICE + StringDecoder.decode("");
}
