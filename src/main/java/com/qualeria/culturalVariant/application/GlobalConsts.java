/*
 * Exposes the build's configured city name as a shared constant.
 */
package com.qualeria.culturalVariant.application;

import com.qualeria.culturalVariant.BuildConfig;

public class GlobalConsts {

    public static final String App_CityName = BuildConfig.App_CityName;
}
