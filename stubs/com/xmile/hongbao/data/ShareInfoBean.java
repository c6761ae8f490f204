/*
 * Stand-in for the host app's share info bean (com.xmile.hongbao.data.ShareInfoBean), which is not
 * part of this SDK; ShareInfoHelper only takes it as a parameter and calls none of its members.
 */
package com.xmile.hongbao.data;

public class ShareInfoBean {
}
