package com.telmeno.core.adcore.web;

/**
 * The web page in style 1 (launch type 1): the same page, opened with its bars turned off by the
 * launch's extras.
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
