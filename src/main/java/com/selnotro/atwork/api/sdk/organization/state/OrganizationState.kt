/*
 * Mutable holder for an organization's name, description, three flags and PageParams config, read
 * and written through plain getters and setters.
 */
package com.selnotro.atwork.api.sdk.organization.state

class OrganizationState {

    private var name = ""
    private var description = ""
    /**
     * A new instance starts disabled but visible and editable, with an empty name and description
     * until the setters change them.
     */
    private var enabled = false
    private var visible = true
    private var editable = true
    /**
     * Each instance creates its own PageParams, which is replaced only through setConfig.
     */
    private var config = PageParams()


    fun getConfig(): PageParams {
        return config
    }

    fun getDescription(): String {
        return description
    }

    fun getName(): String {
        return name
    }

    fun isEditable(): Boolean {
        return editable
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun isVisible(): Boolean {
        return visible
    }

    fun setConfig(config: PageParams) {
        this.config = config
    }

    fun setDescription(description: String) {
        this.description = description
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setName(name: String) {
        this.name = name
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }
}
