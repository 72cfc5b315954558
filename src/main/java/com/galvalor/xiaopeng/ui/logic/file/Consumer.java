/*
 * Runs as a worker that blocks on a shared deque and passes each taken element to the subclass's
 * consume method, with no end condition.
 */
package com.galvalor.xiaopeng.ui.logic.file;

import java.util.concurrent.BlockingDeque;

public abstract class Consumer<E> implements Runnable {

	BlockingDeque<E>  queue ;

	public Consumer(BlockingDeque<E>  queue){
        this.queue = queue ;
    }

	@Override
	public void run() {
		// An exception from consume, or an interrupt during take, is printed and the loop goes on,
		// so run never returns.
		while (true) {
            try {
                final E data = take() ;

                try {
					consume(data) ;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
	}

    public E take() throws InterruptedException {
        return queue.take();
    }

    abstract protected void consume(E e) ;

}
