/*
 * Empty class whose instances carry no data beyond their type.
 */
package com.lanrenia.medicine.eventbus;

public class AnyEventProduct {
}
