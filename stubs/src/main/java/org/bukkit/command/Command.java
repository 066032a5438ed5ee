// Stand-in for the Spigot API's org.bukkit.command.Command: a named command with its usage text.
package org.bukkit.command;

public abstract class Command {

    protected final String usageMessage;

    protected Command(String name, String usageMessage) {
        // As on Spigot, a command declared without usage gets "/<name>".
        this.usageMessage = usageMessage == null ? "/" + name : usageMessage;
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
