/*
 * Stand-in for the maker's RocketMQ wrapper, which no registry serves (see README.md). There is no
 * broker here: each message is queued as one line of JSON appended to a file named after its topic.
 */
package cn.quatatec.rocketmq.spring.core.producer;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import org.springframework.beans.factory.annotation.Value;

/**
 * Registered as a bean by the auto-configuration imports of this jar, as a starter would. The
 * folder is {@code rocketmq.stub.folder}, by default {@code mq} under the working folder.
 */
public class RocketMQTemplate {

    private final ObjectMapper objectMapper = new ObjectMapper();

    private final Path folder;

    public RocketMQTemplate(@Value("${rocketmq.stub.folder:mq}") String folder) {
        this.folder = Paths.get(folder);
    }

    /**
     * Appends the payload as one JSON line to {@code <folder>/<topic>.jsonl}; throws when it cannot
     * write.
     */
    public synchronized void send(Destination destination, Object payload) {
        try {
            String line = objectMapper.writeValueAsString(payload) + System.lineSeparator();
            Files.createDirectories(folder);
            Files.write(folder.resolve(destination.getTopic() + ".jsonl"), line.getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException("message not queued on " + destination.getTopic(), e);
        }
    }
}
