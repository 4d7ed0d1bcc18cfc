package com.heytap.common.iinterface

/**
 * The mapper service a center is given at its set-up; no caller asks it for anything yet.
 */
interface Mapper
