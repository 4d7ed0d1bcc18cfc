package com.oplus.games.explore.entity

/**
 * One red point the client keeps: where it shows, the task behind it and the task's version. Two
 * entries are the same point when identity, type and task agree; the version is what changes.
 */
class RedPointEntity(
    val redPointIdentity: String,
    var taskVersion: Long,
    val redPointType: Int,
    val taskId: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedPointEntity) return false
        return redPointIdentity == other.redPointIdentity && redPointType == other.redPointType &&
            taskId == other.taskId
    }

    override fun hashCode(): Int = (redPointIdentity.hashCode() * 31 + redPointType) * 31 + taskId.hashCode()
}
