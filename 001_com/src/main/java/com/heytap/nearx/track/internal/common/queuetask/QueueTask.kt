/*
 * Runs posted tasks one at a time, in the order they were posted, on a shared executor. post adds
 * a task and starts it only when no task is running and the queue was empty. Each task must call
 * endTask when it finishes, which clears the running flag and dispatches the next task.
 */
package com.heytap.nearx.track.internal.common.queuetask

import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.extension.getLogger
import com.heytap.nearx.track.internal.extension.stackTraceOf
import java.util.LinkedList
import java.util.concurrent.Executor

internal class QueueTask @JvmOverloads constructor(
    private val executor: Executor = GlobalConfigHelper.getExecutor()
) {

  companion object {
    private const val TAG: String = "QueueTask"
  }

  private val taskQueue = LinkedList<TaskRunnable>()
  /**
   * Set when a task is dispatched and cleared in endTask, so a post made while a task runs only
   * enqueues.
   */
  private var isTaskRun = false

  // Runs the next queued task on the executor; errors release the queue and are rethrown wrapped.
  private fun nextTask() {
    val runnable = taskQueue.pollFirst()
    if (runnable != null) {
      isTaskRun = true
      executor.execute(object : Runnable {
        override fun run() {
          try {
            runnable.run()
          } catch (runtimeException: RuntimeException) {
            getLogger().error(
                TAG,
                "InternalError RuntimeException=[${runtimeException.stackTraceOf()}]"
            )
            // Releasing the queue before rethrowing lets the next task be dispatched despite the
            // failure.
            runnable.endTask()
            throw RuntimeException(runtimeException)
          } catch (error: Error) {
            getLogger().error(
                TAG,
                "InternalError Error=[${error.stackTraceOf()}]"
            )
            runnable.endTask()
            throw RuntimeException(error)
          } catch (throwable: Throwable) {
            getLogger().error(
                TAG,
                "InternalError Throwable=[${throwable.stackTraceOf()}]"
            )
            runnable.endTask()
            throw RuntimeException(throwable)
          }

        }
      })

    }
  }

  @Synchronized private fun endTask() {
    isTaskRun = false
    nextTask()
  }


  @Synchronized fun post(task: TaskRunnable) {
    task.attach(this)
    val empty = taskQueue.isEmpty()
    taskQueue.addLast(task)
    // With A running, posting B finds isTaskRun true, so B waits until A's endTask polls it.
    if (!isTaskRun && empty) {
      nextTask()
    }
  }

  fun execute(callBack: () -> Unit) {
    post(object : TaskRunnable() {
      override fun run() {
        callBack()
        // A callback that throws reaches the catches in nextTask, which still call endTask.
        endTask()
      }
    })
  }

  /**
   * Subclasses must call endTask when their work ends, or later tasks never start.
   */
  abstract class TaskRunnable : Runnable {
    private var queueTask: QueueTask? = null

    internal open fun endTask() {
      queueTask?.endTask()
    }

    fun attach(queueTask: QueueTask) {
      this.queueTask = queueTask
    }
  }
}
