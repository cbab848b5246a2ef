/*
 * Builds point-of-interest search parameters from a keyword, a city and an optional bound.
 */
package app.map.search;

import android.text.TextUtils;

import com.ch999.lib.map.core.data.PoiSearchBound;
import com.tencent.lbssearch.object.param.SearchParam;

import galsatro.MapConverterKt;

public class PoiSearchParams extends SearchParam {

    public String keywordValue;

    public static PoiSearchParams create(String keyword, String city, PoiSearchBound boundOptions) {
        PoiSearchParams tencentSearchParams = new PoiSearchParams();
        tencentSearchParams.keyword(keyword);
        // A positive radius gives a nearby search around the bound's center, ordered by distance
        // if requested; otherwise the city region is searched, centered on the bound when one is
        // given.
        if (boundOptions != null && boundOptions.getRadius() > 0) {
            tencentSearchParams
                    .boundary(new Nearby(MapConverterKt.toTencentLatLng(boundOptions.getCenter()), boundOptions.getRadius()));
            tencentSearchParams.orderby(boundOptions.isDistanceSort());
        } else {
            Region boundary = new Region(city);
            if (boundOptions != null) {
                boundary.center(MapConverterKt.toTencentLatLng(boundOptions.getCenter()));
            }
            tencentSearchParams.boundary(boundary);
        }
        return tencentSearchParams;
    }

    @Override
    public boolean checkParams() {
        return keywordValue != null || super.checkParams();
    }

    @Override
    public SearchParam keyword(String keyword) {
        // Null or empty becomes "", so after any keyword() call checkParams returns true without
        // asking the superclass, which still gets the original value.
        this.keywordValue = TextUtils.isEmpty(keyword) ? "" : keyword;
        return super.keyword(keyword);
    }
}
