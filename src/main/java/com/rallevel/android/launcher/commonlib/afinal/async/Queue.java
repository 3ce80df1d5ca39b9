package com.rallevel.android.launcher.commonlib.afinal.async;

import java.util.Collection;

/**
 * A collection designed for holding elements prior to processing. Besides
 * basic {@link Collection} operations, queues provide additional insertion,
 * extraction, and inspection operations.  Each of these methods exists in two
 * forms: one throws an exception if the operation fails, the other returns a
 * special value (either <tt>null</tt> or <tt>false</tt>, depending on the
 * operation).  The latter form of the insert operation is designed
 * specifically for use with capacity-restricted <tt>Queue</tt> implementations;
 * in most implementations, insert operations cannot fail.
 *
 * <table>
 * <caption>Summary of Queue methods</caption>
 *  <tr>
 *    <td></td>
 *    <td ALIGN=CENTER><em>Throws exception</em></td>
 *    <td ALIGN=CENTER><em>Returns special value</em></td>
 *  </tr>
 *  <tr>
 *    <td><b>Insert</b></td>
 *    <td>{@link #add}</td>
 *    <td>{@link #offer}</td>
 *  </tr>
 *  <tr>
 *    <td><b>Remove</b></td>
 *    <td>{@link #remove}</td>
 *    <td>{@link #poll}</td>
 *  </tr>
 *  <tr>
 *    <td><b>Examine</b></td>
 *    <td>{@link #element}</td>
 *    <td>{@link #peek}</td>
 *  </tr>
 * </table>
 *
 * <p>Queues typically, but do not necessarily, order elements in a
 * FIFO (first-in-first-out) manner.  Among the exceptions are
 * priority queues, which order elements according to a supplied
 * comparator, or the elements' natural ordering, and LIFO queues (or
 * stacks) which order the elements LIFO (last-in-first-out).
 * Whatever the ordering used, the <em>head</em> of the queue is that
 * element which would be removed by a call to {@link #remove} or
 * {@link #poll}.  In a FIFO queue, all new elements are inserted at
 * the <em>tail</em> of the queue. Other kinds of queues may use
 * different placement rules.  Every <tt>Queue</tt> implementation
 * must specify its ordering properties.
 *
 *
 */
public interface Queue<E> extends Collection<E> {
    /**
     * 将指定的元素插入此队列（如果立即可行且不会违反容量限制），
     * 在成功时返回 true，如果当前没有可用的空间，则抛出 IllegalStateException。
     * 当使用容量受限的队列时，通常要优先使用 offer。
     *
     * @param e the element to add
     * @return <tt>true</tt> (as specified by {@link Collection#add})
     * @throws IllegalStateException if the element cannot be added at this
     *                               time due to capacity restrictions
     * @throws ClassCastException if the class of the specified element
     *         prevents it from being added to this queue
     * @throws NullPointerException if the specified element is null and
     *         this queue does not permit null elements
     * @throws IllegalArgumentException if some property of this element
     *         prevents it from being added to this queue
     */
    boolean add(E e);

    /**
     * 将指定的元素插入此队列（如果立即可行且不会违反容量限制），当使用有容量限制的队列时，此方法通常
     * 要优先于 add 方法，后者只能通过抛出异常来插入元素失败。
     *
     * @param e the element to add
     * @return <tt>true</tt> if the element was added to this queue, else
     *         <tt>false</tt>
     * @throws ClassCastException if the class of the specified element
     *         prevents it from being added to this queue
     * @throws NullPointerException if the specified element is null and
     *         this queue does not permit null elements
     * @throws IllegalArgumentException if some property of this element
     *         prevents it from being added to this queue
     */
    boolean offer(E e);

    /**
     * 获取并移除此队列的头。 此方法与 poll 唯一的不同在于：此队列为空时会抛出一个异常。
     *
     * @return the head of this queue
     * @throws NoSuchElementException if this queue is empty
     */
    E remove();

    /**
     * 获取并移除此队列的头部，如果此队列为空，则返回 null。
     *
     * @return the head of this queue, or <tt>null</tt> if this queue is empty
     */
    E poll();

    /**
     * 获取，但是不移除此队列的头。此方法与 peek 唯一的不同在于：此队列为空时会抛出一个异常。
     *
     * @return the head of this queue
     * @throws NoSuchElementException if this queue is empty
     */
    E element();

    /**
     * 获取，但是不移除此队列的头。如果此队列为空，则返回 null。
     *
     * @return the head of this queue, or <tt>null</tt> if this queue is empty
     */
    E peek();
}
