package com.heytap.httpdns.webkit.extension.internal

import com.heytap.common.iinterface.Mapper

/**
 * The mapper service the initializer gives the center; it maps nothing, as nothing asks it.
 */
internal class ExposureMapper : Mapper
