/*
 * Empty marker class whose type alone carries the event, with no payload.
 */
package com.lanrenia.medicine.eventbus

class EventRefreshCertification {
}
