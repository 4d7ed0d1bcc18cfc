/*
 * Lets threads block until another thread opens the gate; it never closes again, and an interrupt
 * is only printed before waiting resumes.
 */
package com.nearme.lanrelin.util;

/*
awaitOpen() 会一直阻塞，直到 open() 被调用
 */
public class BlockingGate {
    public int count = 0;
    private boolean blocked = true;

    public synchronized void open() {
        blocked = false;
        notifyAll();
    }

    public synchronized void awaitOpen() {
        while (blocked) {
            try {
                wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
