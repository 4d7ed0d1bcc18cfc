/*
 * Fetches the prize for prizeTagId from the remote API and returns its data only when the response
 * status equals the success code. A thrown error, a null response or any other status yields null.
 * Callers set the id on the view model before calling loadPrize, because each call reads it then.
 * A private builder assembles a fixed prize of 18 games that exercise the adapter's review and
 * score branches, and it reads the same id as a number.
 */
package com.oplus.games.gamecenter.prize

import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.res.detail.GameExpendInfoDto
import com.heytap.global.community.dto.res.detail.GamePrizeDto
import com.heytap.usercenter.accountsdk.utils.GsonUtil
import com.oplus.common.view.StateViewModel
import com.oplus.games.explore.remote.DomainApiProxy
import log.Logger

class PrizeViewModel : StateViewModel() {

    /**
     * Read by both methods each time they run, so a change affects only later calls.
     */
    var prizeTagId: String = ""

    /**
     * Suspends while the request runs. Callers get either the prize body or null, and cannot tell
     * a failed call from a non-success status.
     */
    suspend fun loadPrize(): GamePrizeDto? {
        // runCatching turns any exception from the request into a printed stack trace and a null
        // result, so the steps below run only on a returned response.
        val gamePrizeResponse = runCatching {
            DomainApiProxy.getGamePrize(prizeTagId)
        }.onFailure { it.printStackTrace() }.getOrNull()?.also {
            Logger.log(TAG, "load: ${GsonUtil.toJson(it)}")
        }?.takeIf {
            it.status == ResponseCodeEnum.SUCCESS.status
        }
        // A successful response with null data also returns null.
        return gamePrizeResponse?.data
    }

    // Builds a local mock prize list; not used by loadPrize.
    private fun buildPrize(): GamePrizeDto {
        // These three entries span the adapter's cases. A very large review count with point 92
        // shows the count and "9.2". Four reviews show only the low-score view, and zero reviews
        // hide both.
        val mock = GameExpendInfoDto().apply {
            this.appName = "Kitty City"
            this.reviewNum = 284354543
            this.iconUrl =
                "https://play-lh.googleusercontent.com/L47k0G1T_6k67sHG7KKFmmQxTUiOGW7moA1I9f3MJm79pIbVPIweMWu8pMIsedc59Q=s48-rw"
            this.point = 92
        }
        val mock2 = GameExpendInfoDto().apply {
            this.appName = "Cute Cats: Magic Adventure=>Cute Cats: Magic Adventure"
            this.pkgName = "com.integragames.magiccats"
            this.reviewNum = 4
            this.iconUrl =
                "https://play-lh.googleusercontent.com/06tr1oX-K0qa2Lx8YOHbXPSroUemwd5bWFGx6W-9OVCmQUq17uzrMUZ-gRSlf7WQ04ha=s48-rw"
            this.point = 0
        }
        val mock3 = GameExpendInfoDto().apply {
            this.appName = "Cookie Cats"
            this.reviewNum = 0
            this.iconUrl =
                "https://play-lh.googleusercontent.com/Jx4LvQgD5NrqE-Fapt7iuqsupmuWeE6FGKwBqAVk1QxVpNWLNV9J0S4MipGVBlhKWKmL=w240-h480-rw"
            this.point = -1
        }
        // Nine entries: the three above, then two more groups of the same three names prefixed
        // with 1 and 2, each with its own review counts and points.
        val mockLst = arrayOf(
            mock,
            mock2,
            mock3,
            GameExpendInfoDto().apply {
                this.appName = "1 Kitty City"
                this.reviewNum = 0
                this.iconUrl =
                    "https://play-lh.googleusercontent.com/L47k0G1T_6k67sHG7KKFmmQxTUiOGW7moA1I9f3MJm79pIbVPIweMWu8pMIsedc59Q=s48-rw"
                this.point = 0
            },
            GameExpendInfoDto().apply {
                this.appName = "1 Cute Cats: Magic Adventure=>Cute Cats: Magic Adventure"
                this.reviewNum = 0
                this.pkgName = "com.integragames.magiccats"
                this.iconUrl =
                    "https://play-lh.googleusercontent.com/06tr1oX-K0qa2Lx8YOHbXPSroUemwd5bWFGx6W-9OVCmQUq17uzrMUZ-gRSlf7WQ04ha=s48-rw"
                this.point = 45
            },
            GameExpendInfoDto().apply {
                this.appName = "1 Cookie Cats"
                this.reviewNum = 334
                this.iconUrl =
                    "https://play-lh.googleusercontent.com/Jx4LvQgD5NrqE-Fapt7iuqsupmuWeE6FGKwBqAVk1QxVpNWLNV9J0S4MipGVBlhKWKmL=w240-h480-rw"
                this.point = -1
            },
            GameExpendInfoDto().apply {
                this.appName = "2 Kitty City"
                this.reviewNum = 0
                this.iconUrl =
                    "https://play-lh.googleusercontent.com/L47k0G1T_6k67sHG7KKFmmQxTUiOGW7moA1I9f3MJm79pIbVPIweMWu8pMIsedc59Q=s48-rw"
                this.point = 0
            },
            GameExpendInfoDto().apply {
                this.appName = "2 Cute Cats: Magic Adventure=>Cute Cats: Magic Adventure"
                this.reviewNum = 0
                this.pkgName = "com.integragames.magiccats"
                this.iconUrl =
                    "https://play-lh.googleusercontent.com/06tr1oX-K0qa2Lx8YOHbXPSroUemwd5bWFGx6W-9OVCmQUq17uzrMUZ-gRSlf7WQ04ha=s48-rw"
                this.point = 435
            },
            GameExpendInfoDto().apply {
                this.appName = "2 Cookie Cats"
                this.reviewNum = 134
                this.iconUrl =
                    "https://play-lh.googleusercontent.com/Jx4LvQgD5NrqE-Fapt7iuqsupmuWeE6FGKwBqAVk1QxVpNWLNV9J0S4MipGVBlhKWKmL=w240-h480-rw"
                this.point = -1
            }
        )
        // Nine more entries built the same way are appended, so lst holds 18 games. The only value
        // that differs from the first nine is the last group's middle point, 78 here against 435
        // above.
        val lst = (mockLst + arrayOf(
            GameExpendInfoDto().apply {
                this.appName = "Kitty City"
                this.reviewNum = 284354543
                this.iconUrl =
                    "https://play-lh.googleusercontent.com/L47k0G1T_6k67sHG7KKFmmQxTUiOGW7moA1I9f3MJm79pIbVPIweMWu8pMIsedc59Q=s48-rw"
                this.point = 92
            },
            GameExpendInfoDto().apply {
                this.appName = "Cute Cats: Magic Adventure=>Cute Cats: Magic Adventure"
                this.pkgName = "com.integragames.magiccats"
                this.reviewNum = 4
                this.iconUrl =
                    "https://play-lh.googleusercontent.com/06tr1oX-K0qa2Lx8YOHbXPSroUemwd5bWFGx6W-9OVCmQUq17uzrMUZ-gRSlf7WQ04ha=s48-rw"
                this.point = 0
            },
            GameExpendInfoDto().apply {
                this.appName = "Cookie Cats"
                this.reviewNum = 0
                this.iconUrl =
                    "https://play-lh.googleusercontent.com/Jx4LvQgD5NrqE-Fapt7iuqsupmuWeE6FGKwBqAVk1QxVpNWLNV9J0S4MipGVBlhKWKmL=w240-h480-rw"
                this.point = -1
            },
            GameExpendInfoDto().apply {
                this.appName = "1 Kitty City"
                this.reviewNum = 0
                this.iconUrl =
                    "https://play-lh.googleusercontent.com/L47k0G1T_6k67sHG7KKFmmQxTUiOGW7moA1I9f3MJm79pIbVPIweMWu8pMIsedc59Q=s48-rw"
                this.point = 0
            },
            GameExpendInfoDto().apply {
                this.appName = "1 Cute Cats: Magic Adventure=>Cute Cats: Magic Adventure"
                this.pkgName = "com.integragames.magiccats"
                this.reviewNum = 0
                this.iconUrl =
                    "https://play-lh.googleusercontent.com/06tr1oX-K0qa2Lx8YOHbXPSroUemwd5bWFGx6W-9OVCmQUq17uzrMUZ-gRSlf7WQ04ha=s48-rw"
                this.point = 45
            },
            GameExpendInfoDto().apply {
                this.appName = "1 Cookie Cats"
                this.reviewNum = 334
                this.iconUrl =
                    "https://play-lh.googleusercontent.com/Jx4LvQgD5NrqE-Fapt7iuqsupmuWeE6FGKwBqAVk1QxVpNWLNV9J0S4MipGVBlhKWKmL=w240-h480-rw"
                this.point = -1
            },
            GameExpendInfoDto().apply {
                this.appName = "2 Kitty City"
                this.reviewNum = 0
                this.iconUrl =
                    "https://play-lh.googleusercontent.com/L47k0G1T_6k67sHG7KKFmmQxTUiOGW7moA1I9f3MJm79pIbVPIweMWu8pMIsedc59Q=s48-rw"
                this.point = 0
            },
            GameExpendInfoDto().apply {
                this.appName = "2 Cute Cats: Magic Adventure=>Cute Cats: Magic Adventure"
                this.pkgName = "com.integragames.magiccats"
                this.reviewNum = 0
                this.iconUrl =
                    "https://play-lh.googleusercontent.com/06tr1oX-K0qa2Lx8YOHbXPSroUemwd5bWFGx6W-9OVCmQUq17uzrMUZ-gRSlf7WQ04ha=s48-rw"
                this.point = 78
            },
            GameExpendInfoDto().apply {
                this.appName = "2 Cookie Cats"
                this.reviewNum = 134
                this.iconUrl =
                    "https://play-lh.googleusercontent.com/Jx4LvQgD5NrqE-Fapt7iuqsupmuWeE6FGKwBqAVk1QxVpNWLNV9J0S4MipGVBlhKWKmL=w240-h480-rw"
                this.point = -1
            }
        )).filterNotNull().map {
            if (it.pkgName.isNullOrBlank()) {
                it.pkgName = "com.miniclip.eightballpool"
            }
            it
        }
        // toLong throws NumberFormatException when prizeTagId is not a whole decimal number.
        return GamePrizeDto().apply {
            this.prizeName = "2021 Google Play best Pick up&Play"
            this.gameExpendInfoDtos = lst
            this.prizeTagId = this@PrizeViewModel.prizeTagId.toLong()
        }
    }

    companion object {
        /**
         * Log tag passed to Logger.log in loadPrize.
         */
        const val TAG = "PrizeViewModel"
    }
}
