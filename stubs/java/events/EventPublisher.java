// Stand-in for com.google.firebase.events.Publisher.
package events;

public interface EventPublisher extends com.google.firebase.events.Publisher {
}
