package com.hp.ifc.net.mq;

import java.io.Serializable;

/**
 * A message that AppMessageQueue sends to another program and that the AppMessageQueueReader
 * there hands to its subscribers.
 */
public interface IAppMessage extends Serializable
{
}
