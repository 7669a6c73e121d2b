// Stand-in for com.google.firebase.StartupTime: three clock readings taken together.
package app.core;

public abstract class TimeSnapshot extends com.google.firebase.StartupTime {
}
