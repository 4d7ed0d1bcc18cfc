package com.nearme.lanrelin;

import static org.junit.Assert.assertFalse;

import com.nearme.lanrelin.util.BlockingGate;

import org.junit.Test;

/** Opening the gate lets every thread through that waits at it. */
public class BlockingGateTest {

    @Test
    public void openWakesEveryWaiter() throws InterruptedException {
        BlockingGate gate = new BlockingGate();
        Thread first = new Thread(gate::awaitOpen);
        Thread second = new Thread(gate::awaitOpen);
        first.setDaemon(true);
        second.setDaemon(true);
        first.start();
        second.start();
        while (first.getState() != Thread.State.WAITING || second.getState() != Thread.State.WAITING) {
            Thread.sleep(5);
        }

        gate.open();
        first.join(2000);
        second.join(2000);
        assertFalse(first.isAlive());
        assertFalse(second.isAlive());
    }
}
