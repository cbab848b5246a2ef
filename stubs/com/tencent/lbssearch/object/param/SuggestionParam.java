// Stand-in for the Tencent map search SDK (com.tencent.lbssearch.object.param.SuggestionParam): input tips for a keyword.
package com.tencent.lbssearch.object.param;

public class SuggestionParam {
    public final String keyword;
    public final String region;
    private int pageIndex = 1;
    private int pageSize = 10;
    private boolean regionFix;

    public SuggestionParam(String keyword, String region) {
        this.keyword = keyword;
        this.region = region;
    }

    public SuggestionParam pageIndex(int pageIndex) { this.pageIndex = pageIndex; return this; }
    public SuggestionParam pageSize(int pageSize) { this.pageSize = pageSize; return this; }
    public SuggestionParam regionFix(boolean regionFix) { this.regionFix = regionFix; return this; }
}
