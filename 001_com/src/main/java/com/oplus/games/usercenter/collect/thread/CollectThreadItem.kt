package com.oplus.games.usercenter.collect.thread

import com.heytap.global.community.dto.res.userspace.CollectThreadDto

/** One row of the user's collected threads: the thread as the collect list sends it. */
class CollectThreadItem(val dto: CollectThreadDto)
