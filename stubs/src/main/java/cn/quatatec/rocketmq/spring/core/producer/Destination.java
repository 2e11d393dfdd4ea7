/*
 * Stand-in for the maker's RocketMQ wrapper, which no registry serves (see README.md): only the
 * members that the service calls.
 */
package cn.quatatec.rocketmq.spring.core.producer;

import lombok.Builder;
import lombok.Getter;

/**
 * Where a message goes: its topic.
 */
@Getter
@Builder
public class Destination {

    private final String topic;
}
