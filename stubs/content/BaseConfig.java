// Stands for the outside base class of app.ActivityConfig; the app uses nothing of it.
package content;

public class BaseConfig {
}
