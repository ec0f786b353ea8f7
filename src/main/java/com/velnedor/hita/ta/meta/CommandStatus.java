package com.velnedor.hita.ta.meta;

/**
 * The "Error,command,code,message" reply from HiTeach to the last command:
 * that command's name, the status code and the message. The code starts at 9901, as when a reply
 * has no valid code; name and message start empty.
 */
public class CommandStatus {

	private String lastSubCommand = "";
	private int statusCode = 9901;
	private String errorMessage = "";

	public String getLastSubCommand() {
		return lastSubCommand;
	}
	public void setLastSubCommand(String lastSubCommand) {
		this.lastSubCommand = lastSubCommand;
	}
	public int getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	@Override
	public String toString() {
		return "CommandStatus [lastSubCommand=" + lastSubCommand + ", statusCode=" + statusCode
				+ ", errorMessage=" + errorMessage + "]";
	}
}
