package com.lanrenia.medicine.bean

/**
 * Payload of a submitted agent entry; no screen reads its members yet.
 */
class PublishProxyBean
