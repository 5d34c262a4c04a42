// Stand-in for Minecraft's toast list: prints each toast.
package net.minecraft.client.gui.components.toasts;

public class ToastComponent {
    public SystemToast last;

    public void addToast(SystemToast toast) {
        last = toast;
        System.out.println("[toast] " + toast.title().getString() + ": " + toast.message().getString());
    }
}
